package com.quanorix.core.datastore.universal.entity

/**
 * The group an [AppStateKey] belongs to (written from AppStateKey and the records' `cluster`
 * name): the stored entries of one cluster are invalidated together.
 */
interface InvalidationCluster
