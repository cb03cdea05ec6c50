/*
 * Holds one named check result, placed by section and subsection.
 */
package network.mintex.module_kyc.entity.service.response

/**
 * Because status may be null, a check can be unset as well as true or false.
 */
data class ApplicationCheckItem(
    val issue: String? = null,
    val label: String? = null,
    val name: String? = null,
    val section: String? = null,
    val status: Boolean? = null,
    val subSection: String? = null
)
