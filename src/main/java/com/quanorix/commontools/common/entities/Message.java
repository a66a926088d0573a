/*
 * Holds a message body and its sender as given to the constructor; both are read back through
 * getters.
 */
package com.quanorix.commontools.common.entities;

public class Message {
  public String m_body;
  public String m_sender;

  public Message(String body, String sender) {
    m_body = body;
    m_sender = sender;
  }

  public String getBody() {
    return m_body;
  }

  public String getSender() {
    return m_sender;
  }
}
