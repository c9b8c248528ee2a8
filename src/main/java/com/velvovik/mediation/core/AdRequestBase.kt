package com.velvovik.mediation.core

/** An ad request as the loaders receive it. */
interface AdRequestBase
