/*
 * Immutable bundle of a data source, a session manager and an a_2 value, set once in the
 * constructor and exposed as public final fields.
 */
package app.injection3;

import bu0.a_2;

import data.DataSource;

import session.SessionManager;

public final class ProfileDependencies {
   public final DataSource dataSource;
   public final SessionManager sessionManager;
   public final a_2 scheduler;

   public ProfileDependencies(DataSource dataSource, SessionManager sessionManager, a_2 scheduler) {
      this.dataSource = dataSource;
      this.sessionManager = sessionManager;
      this.scheduler = scheduler;
   }
}
