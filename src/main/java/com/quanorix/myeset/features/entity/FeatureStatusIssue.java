/*
 * Declares the entity type used as the element of feature status issue lists; it has no members.
 */
package com.quanorix.myeset.features.entity;

public class FeatureStatusIssue {
}
