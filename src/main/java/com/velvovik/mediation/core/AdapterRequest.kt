package com.velvovik.mediation.core

/** An ad request as the adapters receive it. */
interface AdapterRequest
