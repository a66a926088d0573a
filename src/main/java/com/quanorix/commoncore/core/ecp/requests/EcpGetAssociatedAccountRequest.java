/*
 * Builds the version 1.0 get-associated-account command, which has an empty body, and reads the
 * account e-mail from the reply's account/user element. The result wraps only that e-mail, which
 * is null when the reply has no status property.
 */
package com.quanorix.commoncore.core.ecp.requests;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.utilities.StringUtils;

public class EcpGetAssociatedAccountRequest extends EcpRequestBase<EcpGetAssociatedAccountRequest.Result> {
    /**
     * Passed to the listener; getEmail returns the e-mail read from the reply, or null.
     */
    public static class Result {
        public String m_email;

        public Result(String email, EcpAuthenticationRequestV2.Status status) {
            m_email = email;
        }

        public String getEmail() {
            return m_email;
        }
    }

    public EcpGetAssociatedAccountRequest(EcpRequestBase.OnResultListener<Result> onResultListener) {
        super(onResultListener);
    }

    /**
     * No command parameters; the command identifier alone selects the query.
     */
    @Override
    public void buildCommandProperties(IEcpProperty commandProperty) {}

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.DO_NOT_RETRY;
    }

    @Override
    public void handleCommandResponse(IEcpCommand response, IEcpContainer responseData) {
        // The reply must contain account and user elements, since every lookup below starts from
        // user.
        IEcpProperty userProperty = response.getProperty("account").getProperty("user");
        IEcpProperty statusProperty = userProperty.getProperty("status");
        IEcpProperty userNameProperty = userProperty.getProperty("email");
        String userName = null;

        EcpAuthenticationRequestV2.Status result = EcpAuthenticationRequestV2.Status.OTHER;
        // The e-mail is read only when a status is present, so a reply without a status gives a
        // null e-mail even if an email element exists. When a status exists, the email element
        // must be present too.
        if (statusProperty != null) {
            userName = userNameProperty.getValue();
            String status = statusProperty.getValue();
            if (!StringUtils.isNullOrEmpty(status)) {
                if (status.equals("ACTIVE")) {
                    result = EcpAuthenticationRequestV2.Status.ACTIVE;
                } else if (status.equals("UNCONFIRMED")) {
                    result = EcpAuthenticationRequestV2.Status.UNCONFIRMED;
                }
            }
        }
        setResult(new EcpResultBase<Result>(new Result(userName, result)));
    }

    @Override
    public String getCommandIdentifier() {
        return "get-associated-account";
    }

    @Override
    public String getCommandVersion() {
        return "1.0";
    }
}
