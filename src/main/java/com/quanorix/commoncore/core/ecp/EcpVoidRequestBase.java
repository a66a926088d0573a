/*
 * Base for requests whose response carries no data: any command response becomes a result with
 * code 0, and the response payload is ignored.
 */
package com.quanorix.commoncore.core.ecp;

import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;

public abstract class EcpVoidRequestBase extends EcpRequestBase<Void> {
    public EcpVoidRequestBase() {
        super();
    }

    public EcpVoidRequestBase(OnResultListener<Void> listener) {
        super(listener);
    }

    @Override
    public void handleCommandResponse(IEcpCommand response, IEcpContainer data) {
        setResult(new EcpResultBase<>(0L));
    }
}
