/*
 * Builds documents from either kind of doctype by turning it into a DomDocumentType and passing
 * that to createDocumentImpl. Implementers supply createDocumentImpl and createDocumentType. The
 * private adapt overload is picked by the argument's static type.
 */
package app.dom;

import adapter.DocumentTypeAdapter;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.DocumentType;
import xml.DocumentType2;
import xml.DomImplementation2;

public interface DomImplementation extends DOMImplementation, DomImplementation2 {

    DomDocumentType createDocumentType(String qualifiedName, String publicId, String systemId);

    @Override
    default DomDocument createDocument(String namespaceUri, String qualifiedName, DocumentType documentType) {
        // A W3C DocumentType is wrapped in a DocumentTypeAdapter, and null is passed on as null.
        return createDocumentImpl(namespaceUri, qualifiedName, adapt(documentType));
    }

    @Override
    default DomDocument createDocumentFromType(String namespaceUri, String qualifiedName, DocumentType2 documentType) {
        // A DocumentType2 is not wrapped but copied by name, public id and system id into a new
        // doctype from createDocumentType.
        return createDocumentImpl(
                namespaceUri, qualifiedName, adapt(documentType)
        );
    }

    DomDocument createDocumentImpl(String namespaceUri, String qualifiedName, DomDocumentType documentType);

    private DomDocumentType adapt(DocumentType2 documentType) {
        return documentType != null? createDocumentType(
                documentType.getName(), documentType.getPublicId(), documentType.getSystemId()
        ) : null;
    }

    private DomDocumentType adapt(DocumentType documentType) {
        return documentType != null? new DocumentTypeAdapter(documentType) : null;
    }

}
