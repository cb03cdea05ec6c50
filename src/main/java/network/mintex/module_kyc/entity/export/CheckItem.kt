/*
 * A serializable record of one check item in which every field is optional. toString wraps the
 * string fields in quotes, so a null label prints as label='null'.
 */
package network.mintex.module_kyc.entity.export

import java.io.Serializable

data class CheckItem(
    val issue: String? = null,
    val label: String? = null,
    val name: String? = null,
    val section: String? = null,
    val status: Boolean? = null,
    val subSection: String? = null
): Serializable {
    override fun toString(): String {
        return "CheckItem(issue='$issue', label='$label', name='$name', section='$section', status=$status, subSection='$subSection')"
    }
}
