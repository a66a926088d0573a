/*
 * Stores a password string together with the hash type that applies to it, both fixed by the
 * constructor.
 */
package com.quanorix.commontools.common.entities;

public class Password {
  public PasswordHashType m_hashType;
  public String m_password;

  public Password(String password, PasswordHashType hashType) {
    m_password = password;
    m_hashType = hashType;
  }

  public PasswordHashType getHashType() {
    return m_hashType;
  }

  public String getPassword() {
    return m_password;
  }
}
