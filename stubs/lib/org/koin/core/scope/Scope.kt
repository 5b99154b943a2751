// Library stand-in for Koin 1.0's org.koin.core.scope.Scope (koin-core 1.0.2, not served by any
// repository). The app declares no scoped definitions, so every instance lives at the root and a
// request's scope does not change what it resolves to.
package org.koin.core.scope

class Scope(val id: String)
