package com.velvovik.mediation.core

/**
 * What an adapter returns for a load: the object that carries the load on.
 */
interface ContentLoader
