/*
 * Tags planned nodes; NodePlanner emits only REAPPLY and HYDRATE.
 */
package com.ixlalio.travelaid.ui.plan

enum class NodeKind {
    REAPPLY,
    HYDRATE,
    SHADE_SEEK,
    CHECK
}
