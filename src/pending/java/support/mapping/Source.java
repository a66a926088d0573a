/*
 * Declares a single operation that turns a CaseRequest into a List.
 */
package support.mapping;

import java.util.List;

import requests.CaseRequest;

public interface Source {
    List resolve(CaseRequest caseRequest);
}
