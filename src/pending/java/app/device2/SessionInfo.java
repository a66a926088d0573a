/*
 * Collects a session's id, contact address and the builders for its device profile and device
 * info. It keeps the builders themselves, so the profile and info are produced on demand.
 * SessionInfoBuilder fills a single SessionInfo through the static setters below and returns it
 * from build(). Account and token have no setter here and stay null unless assigned directly.
 */
package app.device2;

public class SessionInfo {
    public String sessionId;
    public UserAccount account;
    public PostalAddress contact;
    public String token;
    public DeviceProfile.DeviceProfileBuilder profileBuilder;
    public DeviceInfo.DeviceInfoBuilder deviceInfoBuilder;

    public UserAccount getAccount() {
        return account;
    }

    /**
     * Throws NullPointerException when no profile builder was set; otherwise it returns the
     * builder's one shared profile, so repeated calls give the same object.
     */
    public DeviceProfile buildProfile() {
        return profileBuilder.build();
    }

    /**
     * Like buildProfile, needs deviceInfoBuilder set first and returns that builder's single
     * DeviceInfo instance each time.
     */
    public DeviceInfo buildDeviceInfo() {
        return deviceInfoBuilder.build();
    }

    public String getSessionId() {
        return sessionId;
    }

    public PostalAddress getContact() {
        return contact;
    }

    public String getToken() {
        return token;
    }

    public SessionInfo() {
    }

    public static class SessionInfoBuilder {
        public SessionInfo sessionInfo = new SessionInfo();

        /**
         * Returns the one SessionInfo this builder made, so with-calls after build() still change
         * it.
         */
        public SessionInfo build() {
            return sessionInfo;
        }

        /**
         * Returns the stored builder, which is null until withProfileBuilder has run, so callers
         * can keep adding profile fields after attaching it.
         */
        public DeviceProfile.DeviceProfileBuilder getProfileBuilder() {
            return SessionInfo.getProfileBuilder(sessionInfo);
        }

        public DeviceInfo.DeviceInfoBuilder getDeviceInfoBuilder() {
            return SessionInfo.getDeviceInfoBuilder(sessionInfo);
        }

        public SessionInfoBuilder withProfileBuilder(DeviceProfile.DeviceProfileBuilder profileBuilder) {
            SessionInfo.setProfileBuilder(sessionInfo, profileBuilder);

            return this;
        }

        public SessionInfoBuilder withContact(PostalAddress contact) {
            SessionInfo.setContact(sessionInfo, contact);

            return this;
        }

        public SessionInfoBuilder withDeviceInfoBuilder(DeviceInfo.DeviceInfoBuilder deviceInfoBuilder) {
            SessionInfo.setDeviceInfoBuilder(sessionInfo, deviceInfoBuilder);

            return this;
        }

        public SessionInfoBuilder withSessionId(String sessionId) {
            SessionInfo.setSessionId(sessionInfo, sessionId);

            return this;
        }
    }

    public static DeviceProfile.DeviceProfileBuilder getProfileBuilder(SessionInfo sessionInfo) {
        return sessionInfo.profileBuilder;
    }

    public static DeviceInfo.DeviceInfoBuilder getDeviceInfoBuilder(SessionInfo sessionInfo) {
        return sessionInfo.deviceInfoBuilder;
    }
    public static void setProfileBuilder(SessionInfo sessionInfo, DeviceProfile.DeviceProfileBuilder profileBuilder) {
        sessionInfo.profileBuilder = profileBuilder;
    }

    public static void setDeviceInfoBuilder(SessionInfo sessionInfo, DeviceInfo.DeviceInfoBuilder deviceInfoBuilder) {
        sessionInfo.deviceInfoBuilder = deviceInfoBuilder;
    }

    public static void setSessionId(SessionInfo sessionInfo, String sessionId) {
        sessionInfo.sessionId = sessionId;
    }

    public static void setContact(SessionInfo sessionInfo, PostalAddress contact) {
        sessionInfo.contact = contact;
    }

}
