package app.command3;

import commandmodel.ParsedCommandMessage;
import app.command4.PendingCommand;
import app.commands.CommandParser;

import okhttp3.Response;

import mdm.tls.ApiResult;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;

/**
 * Every message class in this package uses this single instance to turn a response into an
 * ApiResult.
 */
public final class ResponseFactory {
    public static final ResponseFactory instance;
    public final ApiResult createResponse(final Response response) {
        ApiResult result;

        // One plist is read both as a pending command and as a generic request, and the two
        // results are combined into one message. Otherwise p() becomes an error result.
        if (response.isSuccessful()) {
            MdmMessage plist = MdmXmlParser.parse(response.body().string());
            ApiResult.ApiResultBuilder builder = ApiResult.BUILDER;
            CommandParser parser = CommandParser.instance;

            PendingCommand command = parser.parse(plist);
            PendingCommand.ComplexCommand complexCommand = parser.parseGenericRequest(plist);

            result = builder.ofValue(new ParsedCommandMessage(command, complexCommand));
        } else {
            result = ApiResult.BUILDER.fromErrorCode(response.code());
        }
        return result;
    }

    static {
        ResponseFactory factory = new ResponseFactory();
        instance = factory;
    }
}
