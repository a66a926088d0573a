/*
 * Builds the activation request element for a JsonBuilder and checks the status in a reply.
 * addActivation null-checks the required inputs and hands fillActivation to
 * EcpBuilders.requestElement. The nested lambdas write each block, and addProductCode is shared by
 * the paid and free codes. The $default variants fill omitted arguments from a bit mask.
 */
package app.activation7;

import activation.options.AssociationType;
import activation.options.CertificateSource;
import app.credentials2.CountryCode;
import app.flow8.OperationException;
import app.license2.DealCode;
import app.license2.ProductCode;
import app.license2.ProductCodes;
import kotlin.collections.ArraysKt;
import core.RequestOption;
import kotlin.Unit;
import ecp.entity.ActivationKind;
import ecp.entity.ActivationType;
import ecp.protocol.EcpBuilders;
import ecp.protocol.EcpResponses;
import okhttp3.Response;
import java.io.IOException;
import java.util.Set;
import markup.JsonBuilder;
import kotlin.jvm.functions.Function1;

public abstract class ActivationHelper {
    /**
     * Writes children in call order: validate-only text gated on validateOnly, acttype, actoption,
     * country, whatever extra adds, then application. A null country passes null rather than
     * calling getCode.
     */
    public static Unit fillActivation(boolean validateOnly, CountryCode country, Function1 extra, AssociationType accountType, CertificateSource actOption, ProductCodes product, JsonBuilder $this$requestElement) {
        $this$requestElement.getClass();
        EcpBuilders.optionalText($this$requestElement, validateOnly, "validate-only", "true");
        $this$requestElement.addBlock("acttype", new RequestOption[0], (x) -> {
            return fillActivation$lambda$0(accountType, (JsonBuilder) x);
        });
        $this$requestElement.addBlock("actoption", new RequestOption[0], (x) -> {
            return fillActivation$lambda$1(actOption, (JsonBuilder) x);
        });
        EcpBuilders.optionalElement($this$requestElement, "country", country != null ? country.getCode() : null);
        EcpBuilders.applyChildren($this$requestElement, extra);
        $this$requestElement.addBlock("application", new RequestOption[0], (x) -> {
            return fillActivation$lambda$2(product, (JsonBuilder) x);
        });
        return Unit.INSTANCE;
    }

    /**
     * Writes the account type's value as raw content of the acttype block; a null accountType
     * would throw here, which addActivation guards against by checking it first.
     */
    public static final Unit fillActivation$lambda$0(AssociationType $accountType, JsonBuilder $this$addBlock) {
        $this$addBlock.getClass();
        $this$addBlock.writeRaw($accountType.getValue());
        return Unit.INSTANCE;
    }

    public static final Unit fillActivation$lambda$1(CertificateSource $actOption, JsonBuilder $this$addBlock) {
        $this$addBlock.getClass();
        $this$addBlock.writeRaw($actOption.getValue());
        return Unit.INSTANCE;
    }

    /**
     * Adds a product block for the premium code unconditionally, then a free_product block gated
     * on hasFree.
     */
    public static final Unit fillActivation$lambda$2(ProductCodes $product, JsonBuilder $this$addBlock) {
        $this$addBlock.getClass();
        $this$addBlock.addBlock("product", new RequestOption[0], (x) -> {
            return fillActivation$lambda$2$lambda$3($product, (JsonBuilder) x);
        });
        // The free product block is only written for a positive free code
        boolean hasFree = false;
        // For example, a free code with value 0 or -1 leaves hasFree false, as does a null free
        // code.
        if ($product.getFreeCode() != null) {
            ProductCode free = $product.getFreeCode();
            free.getClass();
            if (free.getValue() > 0L) {
                hasFree = true;
            }
        }

        EcpBuilders.optionalBlock($this$addBlock, hasFree, "free_product", (x) -> {
            return fillActivation$lambda$2$lambda$4($product, (JsonBuilder) x);
        });
        return Unit.INSTANCE;
    }

    public static final Unit fillActivation$lambda$2$lambda$3(ProductCodes $product, JsonBuilder $this$addBlock) {
        $this$addBlock.getClass();
        addProductCode($this$addBlock, $product.getPremiumCode(), $product.getPremiumDeal());
        return Unit.INSTANCE;
    }

    public static final Unit fillActivation$lambda$2$lambda$4(ProductCodes $product, JsonBuilder $this$optionalBlock) {
        $this$optionalBlock.getClass();
        // Re-reads the free code; getClass throws NullPointerException if it is null.
        ProductCode free = $product.getFreeCode();
        free.getClass();
        addProductCode($this$optionalBlock, free.getValue(), $product.getFreeDeal());
        return Unit.INSTANCE;
    }

    /**
     * Writes a code block holding the code in decimal (1234 becomes raw text 1234), then a
     * dealcode text gated on deal being non-null. Returns the same builder so calls can chain.
     */
    public static final JsonBuilder addProductCode(JsonBuilder $this$addProductCode, long code, DealCode deal) {
        $this$addProductCode.getClass();
        $this$addProductCode.addBlock("code", new RequestOption[0], (x) -> {
            return addProductCode$lambda$5(code, (JsonBuilder) x);
        });
        // With a null deal, the flag passed is false and the text argument evaluates to the string
        // null.
        EcpBuilders.optionalText($this$addProductCode, deal != null, "dealcode", String.valueOf(deal != null ? Long.valueOf(deal.getValue()) : null));
        return $this$addProductCode;
    }

    public static Unit addProductCode$lambda$5(long $code, JsonBuilder $this$addBlock) {
        $this$addBlock.getClass();
        $this$addBlock.writeRaw(String.valueOf($code));
        return Unit.INSTANCE;
    }

    /**
     * accountType, actOption, product and activationType are each checked with getClass before
     * anything is written; country and extra may be null. The element is named activation and uses
     * a fixed ActivationKind.
     */
    public static final JsonBuilder addActivation(JsonBuilder $this$addActivation, AssociationType accountType, CertificateSource actOption, ProductCodes product, CountryCode country, boolean validateOnly, ActivationType activationType, Function1 extra) {
        $this$addActivation.getClass();
        accountType.getClass();
        actOption.getClass();
        product.getClass();
        activationType.getClass();
        return EcpBuilders.requestElement($this$addActivation, ActivationKind.ESET_ACCOUNT, "activation", activationType, (x) -> {
            return fillActivation(validateOnly, country, extra, accountType, actOption, product, (JsonBuilder) x);
        });
    }

    // Substitutes defaults for the parameters whose bit is set in mask
    public static JsonBuilder addActivation$default(JsonBuilder builder, AssociationType accountType, CertificateSource actOption, ProductCodes product, CountryCode country, boolean validateOnly, ActivationType activationType, Function1 extra, int mask, Object marker) {
        // Bits 1, 2 and 4 are never tested, so the first three parameters have no default, and
        // marker is ignored. For example, mask 40 clears country and sets the type to V21.
        if ((mask & 8) != 0) {
            country = (CountryCode)null;
        }

        if ((mask & 16) != 0) {
            validateOnly = false;
        }

        if ((mask & 32) != 0) {
            activationType = ActivationType.V21;
        }

        if ((mask & 64) != 0) {
            extra = (Function1)null;
        }

        return addActivation(builder, accountType, actOption, product, country, validateOnly, activationType, extra);
    }

    /**
     * Uses status as given when it is non-null, skipping the response body; otherwise it parses
     * the response and reads the text of its required status node. Any value not in validValues
     * throws OperationException carrying that value.
     */
    public static final void checkStatus(Response $this$checkStatus, String status, Set validValues) throws IOException, OperationException {
        $this$checkStatus.getClass();
        validValues.getClass();
        String data = status;
        if (status == null) {
            data = EcpResponses.readText(EcpResponses.requireNode(EcpResponses.parseOrThrow($this$checkStatus), "status"));
        }

        if (!validValues.contains(data)) {
            throw new OperationException(806375425L, null, data);
        }
    }

    public static final void checkActivationStatus(Response $this$checkActivationStatus, String status) throws IOException, OperationException {
        $this$checkActivationStatus.getClass();
        // Only these two values count as success, so a NAME_CONFLICT reply raises no error.
        String[] accepted = new String[]{"ACTIVATED", "NAME_CONFLICT"};
        Set acceptedSet = ArraysKt.toSet(accepted);
        checkStatus($this$checkActivationStatus, status, acceptedSet);
    }

    // Substitutes a null status when bit 0 of mask is set
    public static void checkActivationStatus$default(Response response, String status, int mask, Object marker) throws IOException, OperationException {
        // A null status makes checkStatus read the status from the response body.
        if ((mask & 1) != 0) {
            status = null;
        }

        checkActivationStatus(response, status);
    }
}
