/*
 * Extension functions that build an ECP message tree on XmlNode. createMessage makes the
 * namespaced root. The identification and request helpers nest "container" elements, and a request
 * container wraps one "command". The optional and conditional helpers add a child only when its
 * text is non-empty, its flag is true or its built content is non-empty, and they return the
 * receiver so calls can chain. The fetch helpers pass a node through fetchLocked and hand the
 * result to IntentResolver.
 */
package ecp.message

import app.fetch.FetchService
import ecp.entity.ActivationKind
import ecp.entity.ActivationType
import xml.XmlBuilder
import xml.XmlNamespace
import xml.XmlNode

// Top-level extension DSL for building an ECP message envelope.

val NAMESPACE = XmlNamespace(prefix = "ecp", uri = "http://www.vendor.example/2012/02/ecp")

/** Invokes [block] on this node when one is given. */
fun XmlNode.applyOptional(block: (XmlNode.() -> Unit)?) {
    // A null block adds nothing, so the node keeps only what the caller already set.
    block?.invoke(this)
}

fun createMessage(params: XmlNode.() -> Unit): XmlNode =
    XmlBuilder.createRoot("message", NAMESPACE, params)

fun XmlNode.addIdentificationAnonymous(): XmlNode =
    addIdentificationElement {
        element("anonymous") { /* leaf element with no content */ }
    }

fun XmlNode.addIdentificationWithSeatId(seatId: String): XmlNode =
    addIdentificationElement {
        element("seatid") { setContent(seatId) }
    }

fun XmlNode.addIdentificationElement(params: (XmlNode.() -> Unit)?): XmlNode =
    addContainerElement("identification", ActivationKind.META, params)

fun XmlNode.addRequestElement(
    kind: ActivationKind,
    uuid: String,
    version: ActivationType = ActivationType.V10,
    params: (XmlNode.() -> Unit)? = null,
): XmlNode =
    addContainerElement("request", kind) {
        // Params go to the inner command, not the container; for example, addRequestElement(kind,
        // "abc") yields a request container holding a command with name "abc" and the V10 version
        // value.
        addCommandElement(uuid, version, params)
    }

fun XmlNode.addContainerElement(
    type: String,
    domain: ActivationKind,
    params: (XmlNode.() -> Unit)?,
): XmlNode {
    val node = XmlBuilder.create("container", NAMESPACE) {
        putAttribute("type", type)
        putAttribute("domain", domain.value())
        // The block runs after type and domain are set, so any children it adds sit inside this
        // container.
        applyOptional(params)
    }
    // The returned node is the new child, not the receiver, so callers keep building inside the
    // container.
    addChild(node)
    return node
}

fun XmlNode.addCommandElement(
    uuid: String,
    version: ActivationType,
    params: (XmlNode.() -> Unit)?,
): XmlNode {
    val node = XmlBuilder.create("command", NAMESPACE) {
        putAttribute("name", uuid)
        putAttribute("version", version.value())
        applyOptional(params)
    }
    addChild(node)
    return node
}

/** Adds a text element only when [text] is non-null and non-empty. */
fun XmlNode.addOptionalText(tag: String, text: String?): XmlNode {
    if (!text.isNullOrEmpty()) {
        element(tag) { setContent(text) }
    }
    return this
}

fun XmlNode.addOptionalTextWithBlock(tag: String, text: String?, params: XmlNode.() -> Unit): XmlNode {
    if (!text.isNullOrEmpty()) element(tag) {
        // Params run before setContent, so whatever they add is in place before the text is set.
        params(this)
        setContent(text)
    }
    return this
}

fun XmlNode.addConditionalText(param: Boolean, tag: String, domain: String): XmlNode {
    if (param) element(tag) { setContent(domain) }
    return this
}

fun XmlNode.addConditionalBlock(param: Boolean, tag: String, params: XmlNode.() -> Unit): XmlNode {
    if (param) element(tag) { params(this) }
    return this
}

/** Adds the element only if building it produced any content. */
fun XmlNode.addOptionalElement(tag: String, params: XmlNode.() -> Unit): XmlNode {
    // The node is built detached and without a namespace, and an empty result leaves no trace in
    // the tree.
    val node = XmlBuilder.create(tag, null, params)
    if (node.hasContent()) {
        this.addChild(node)
    }
    return this
}

suspend fun buildFetchName(node: XmlNode, fetch: FetchService): String =
    IntentResolver.resolveName(fetch.fetchLocked(node))

suspend fun buildFetchDomain(node: XmlNode, fetch: FetchService): String =
    IntentResolver.resolveDomain(fetch.fetchLocked(node))

/** Resolves the fetched domain and discards the result. */
suspend fun buildFetchIgnored(node: XmlNode, fetch: FetchService) {
    // The resolved domain is dropped and only the fetch and resolve calls take effect.
    IntentResolver.resolveDomain(fetch.fetchLocked(node))
}
