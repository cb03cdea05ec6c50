/*
 * Declares a class without properties, so its instances carry no data.
 */
package network.mintex.module_kyc.entity.service.response

class Params
