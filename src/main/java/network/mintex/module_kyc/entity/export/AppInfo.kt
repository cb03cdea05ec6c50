/*
 * A BaseInfo subtype that carries a mutable list of country strings, empty by default.
 */
package network.mintex.module_kyc.entity.export

import java.util.ArrayList

class AppInfo : BaseInfo() {
    var lsCountry = ArrayList<String>()

}
