package com.quanorix.mdmcore.core.entities;

/**
 * Enrollment state of this device on the MDM server.
 */
public enum MdmEnrollmentStatus {
    NOT_ENROLLED,               // device is not enrolled on server
    ENROLLMENT_IN_PROGRESS,     // device starts enroll process on server
    ENROLLED,                   // device is enrolled and communicates with server
    UNENROLLMENT_IN_PROGRESS,   // device is being unenrolled
}
