/*
 * Packs a log level, a log group and a log id into one int status code.
 */
package com.quanorix.mdmcore.core.logs;

/**
 * AV log status assembler
 */
public class LogStatus {
    public enum LogLevel {
        NEUTRAL(0x10),
        INFO(0x11),
        SECURITY_WARNING(0x40),
        CRITICAL(0xA0)
        ;

        public int m_value;

        LogLevel(int value) {
            this.m_value = value;
        }
    } ;

    public enum LogGroup {
        SCANNER(0x01) ;

        public int m_value;

        LogGroup(int value) {
            this.m_value = value;
        }
    } ;

    /**
     * The level takes bits 24 to 31 and the group bits 16 to 23. For example, NEUTRAL, SCANNER and
     * id 0 give 0x10010000. The fields stay apart only while logId fits in the low 16 bits.
     * CRITICAL's 0xA0 sets the sign bit, so codes at that level are negative ints.
     */
    public static int compute(LogLevel logLevel, LogGroup logGroup, int logId) {
        return (logLevel.m_value << 0x18) + (logGroup.m_value << 0x10) + logId;
    }

}
