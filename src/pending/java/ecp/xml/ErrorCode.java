/*
 * Holds an ECP error's code string and message, with the code also parsed as base-16 into
 * codeValue. For example, "1F" gives 31; a null or empty code leaves codeValue at 0, and a non-hex
 * code makes the constructor throw NumberFormatException.
 */
package ecp.xml;

import com.quanorix.utilities.StringUtils;
import ecp.model.ErrorInfo;

/**
 * ECP communication error model.
 */
public class ErrorCode implements ErrorInfo {

    public final String code;
    public final String message;

    public long codeValue;

    public ErrorCode(String code, final String message) {
        this.code = code;
        this.message = message;
        if (!StringUtils.isNullOrEmpty(code)) {
            this.codeValue = Long.parseLong(code, 16);
        }
    }

    @Override
    public long getCodeValue() {
        return this.codeValue;
    }

    @Override
    public String getCode() {
        return this.code;
    }
}
