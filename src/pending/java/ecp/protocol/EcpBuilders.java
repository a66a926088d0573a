/*
 * Builds ECP request messages as namespaced XML trees and turns them into OkHttp request builders.
 * messageXml creates the root document, and the element helpers each build a detached element,
 * fill it and append it to the parent. The fill methods set an element's attributes and then run a
 * caller-supplied child block. Child blocks are Function1 lambdas that receive the element being
 * filled. The optional helpers add a child only when their condition or value allows. serializeXml
 * and xmlRequestBody are the final steps, turning a finished tree into a text/xml request body.
 */
package ecp.protocol;

import ecp.entity.ActivationKind;
import ecp.entity.ActivationType;

import okhttp3.Request;
import okhttp3.RequestBody;

import core.RequestOption;
import kotlin.Unit;

import xml.JsonBuilder;
import xml.Namespace;
import xml.WriterOptions;
import xml.XmlBuilders;
import xml.XmlVersion;

import kotlin.jvm.functions.Function1;

public abstract class EcpBuilders {

    /**
     * Shared by the message root, every container and every command element, so all of them use
     * the same ecp prefix and URI.
     */
    public static final Namespace ecpNamespace = new Namespace(
        "ecp",
        "http://www.vendor.example/2012/02/ecp"
    );

    /**
     * Writes the container's type and domain attributes, with the domain taken from the kind. The
     * optional contents block then adds children, so a null block leaves the container with
     * attributes only.
     */
    public static Unit fillContainer(String type, ActivationKind kind, Function1 contents, JsonBuilder it) {
        JsonBuilder.attribute(it, "type", type, null, 4, null);
        JsonBuilder.attribute(it, "domain", kind.getDomain(), null, 4, null);
        applyChildren(it, contents);
        return Unit.INSTANCE;
    }

    public static Unit anonymousElement(JsonBuilder it) {
        // The anonymous element is created with a body that adds nothing, so it stays empty.
        it.element("anonymous", new RequestOption[0], jsonBuilder -> emptyBody((JsonBuilder) jsonBuilder));
        return Unit.INSTANCE;
    }

    public static Unit appendText(final String text, JsonBuilder it) {
        it.text(text);
        return Unit.INSTANCE;
    }

    public static Unit appendSeatId(String str, JsonBuilder it) {
        it.element("seatid", new RequestOption[0], jsonBuilder -> appendLiteral(str, (JsonBuilder) jsonBuilder));
        return Unit.INSTANCE;
    }

    public static Unit applyBlock(Function1 block, JsonBuilder it) {
        block.apply(it);
        return Unit.INSTANCE;
    }

    public static Unit appendValue(String str, JsonBuilder it) {
        it.text(str);
        return Unit.INSTANCE;
    }

    /**
     * A request container holds exactly one command, whose name is data and whose version comes
     * from type.
     */
    public static Unit fillRequest(String data, ActivationType type, Function1 contents, JsonBuilder it) {
        commandElement(it, data, type, contents);
        return Unit.INSTANCE;
    }

    /**
     * The version attribute is the string that getVersion returns, for example for
     * ActivationType.V10 when the default is used.
     */
    public static Unit fillCommand(String method, ActivationType version, Function1 contents, JsonBuilder it) {
        JsonBuilder jsonBuilder = (JsonBuilder) it;
        JsonBuilder.attribute(jsonBuilder, "name", method, null, 4, null);
        JsonBuilder.attribute(jsonBuilder, "version", version.getVersion(), null, 4, null);
        applyChildren(jsonBuilder, contents);
        return Unit.INSTANCE;
    }

    /**
     * When condition is false nothing is added. The parent is returned either way, so calls can be
     * chained.
     */
    public static final JsonBuilder optionalText(JsonBuilder parent, boolean condition, String tag, String value) {
        if (condition) {
            parent.element(tag, new RequestOption[0], jsonBuilder -> appendValue(value, (JsonBuilder) jsonBuilder));
        }
        return parent;
    }

    public static final JsonBuilder optionalBlock(JsonBuilder parent, boolean condition, String tag, Function1 block) {
        if (condition) {
            parent.element(tag, new RequestOption[0], jsonBuilder -> applyBlock(block, (JsonBuilder) jsonBuilder));
        }
        return parent;
    }

    /**
     * Skips null and empty values. For example, "" adds nothing, while "A1" adds a tag element
     * whose text is A1.
     */
    public static final JsonBuilder optionalElement(JsonBuilder parent, String tag, String value) {
        if (value != null && value.length() != 0) {
            parent.element(tag, new RequestOption[0], jsonBuilder -> appendText(value, (JsonBuilder) jsonBuilder));
        }
        return parent;
    }

    /**
     * Produces an identification container whose only child is an empty anonymous element.
     */
    public static final JsonBuilder identificationBlock(JsonBuilder parent) {
        return EcpBuilders.identificationElement(parent, jsonBuilder -> anonymousElement((JsonBuilder) jsonBuilder));
    }

    public static final Unit emptyBody(JsonBuilder element) {
        return Unit.INSTANCE;
    }

    /**
     * The command is built detached in the ecp namespace and only then appended. The new command
     * is returned rather than the parent, unlike the optional helpers.
     */
    public static final JsonBuilder commandElement(JsonBuilder parent, String method, ActivationType version, Function1 method2) {
        JsonBuilder command = XmlBuilders.element("command", ecpNamespace, jsonBuilder -> fillCommand(method, version, method2, (JsonBuilder) jsonBuilder));
        parent.appendChild(command);
        return command;
    }

    public static final JsonBuilder containerElement(JsonBuilder parent, String type, ActivationKind method, Function1 version) {
        JsonBuilder container = XmlBuilders.element("container", ecpNamespace, jsonBuilder -> fillContainer(type, method, version, (JsonBuilder) jsonBuilder));
        parent.appendChild(container);
        return container;
    }

    /**
     * Every identification container uses the META kind for its domain attribute.
     */
    public static final JsonBuilder identificationElement(JsonBuilder parent, Function1 contents) {
        return containerElement(parent, "identification", ActivationKind.META, contents);
    }

    /**
     * Creates the document root: a message element encoded as UTF-8, XML version 1.0, in the ecp
     * namespace, with builder filling in its contents.
     */
    public static final JsonBuilder messageXml(Function1 builder) {
        return XmlBuilders.document("message", "UTF-8", XmlVersion.V10, ecpNamespace, builder);
    }

    /**
     * Wraps a command in a request container whose domain comes from response. The string request
     * becomes the command's name attribute, and method supplies the command's children.
     */
    public static final JsonBuilder requestElement(JsonBuilder parent, ActivationKind response, String request, ActivationType version, Function1 method) {
        return containerElement(parent, "request", response, jsonBuilder -> fillRequest(request, version, method, (JsonBuilder) jsonBuilder));
    }

    // Bits of the mask select which arguments take their default values.
    public static JsonBuilder requestElement$default(JsonBuilder jsonBuilder, ActivationKind activationKind, String str, ActivationType activationType, Function1 extraParams, int i, Object obj) {
        // For example, mask 4 replaces the version with V10, mask 8 drops the child block, and
        // mask 12 does both. With mask 0 all arguments pass through unchanged.
        if ((i & 4) != 0) {
            activationType = ActivationType.V10;
        }
        if ((i & 8) != 0) {
            extraParams = null;
        }
        return EcpBuilders.requestElement(jsonBuilder, activationKind, str, activationType, extraParams);
    }

    /**
     * Produces an identification container holding a seatid element with seatId as its text.
     */
    public static final JsonBuilder seatIdElement(JsonBuilder parent, String seatId) {
        return identificationElement(parent, jsonBuilder -> appendSeatId(seatId, (JsonBuilder) jsonBuilder));
    }

    public static final Unit appendLiteral(String str, JsonBuilder element) {
        element.text(str);
        return Unit.INSTANCE;
    }

    /**
     * Every optional child block ends up here, so a null block is simply a no-op.
     */
    public static final void applyChildren(JsonBuilder element, Function1 builder) {
        if (builder != null) {
            builder.apply(element);
        }
    }

    public static final String serializeXml(JsonBuilder element) {
        // Produces the exact text that xmlRequestBody sends.
        return element.serialize(new WriterOptions(true, true, false, false, null, 28, null));
    }

    public static final Request.Builder xmlRequestBody(JsonBuilder element) {
        RequestBody.Companion companion = RequestBody.Companion;
        // The body is created without a media type, and the Content-Type is set as an explicit
        // text/xml header instead. The returned builder has no URL yet, so the caller must set one
        // before build.
        return new Request.Builder().body(companion.create(serializeXml(element), null)).header("Content-Type", "text/xml");
    }
}
