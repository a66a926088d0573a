/*
 * Mutable holder of a user's username, first name, surname and email, reachable both as public
 * fields and through plain getters and setters, with no checks on the values.
 */
package com.quanorix.commoncore.common.entities;

public class UserInfo {

    public String getEmail() {
        return m_email;
    }

    public String getFirstName() {
        return m_firstName;
    }

    public String getSurname() {
        return m_surname;
    }

    public String getUsername() {
        return m_username;
    }

    public void setEmail(String m_email) {
        this.m_email = m_email;
    }

    public void setFirstName(String m_firstName) {
        this.m_firstName = m_firstName;
    }

    public void setSurname(String m_surname) {
        this.m_surname = m_surname;
    }

    public void setUsername(String m_username) {
        this.m_username = m_username;
    }

    public String m_username, m_firstName, m_surname, m_email;
}
