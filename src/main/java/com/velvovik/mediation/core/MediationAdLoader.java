package com.velvovik.mediation.core;

/**
 * An ad loader of the mediation.
 */
public interface MediationAdLoader {
}
