// Library stand-in for Koin 1.0's org.koin.error exceptions (koin-core 1.0.2, not served by any
// repository): the errors this small container raises.
package org.koin.error

class AlreadyStartedException(msg: String) : Exception(msg)

class NoBeanDefFoundException(msg: String) : Exception(msg)

class DefinitionOverrideException(msg: String) : Exception(msg)
