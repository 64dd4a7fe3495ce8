/*
 * Retrofit interface with two parameterless GETs returning the company's contact details and
 * banking details as models; callers must execute or enqueue each Call.
 */
package net.garlevel.hbt_wallet.rest.company

import net.garlevel.hbt_wallet.models.CompanyBankDetailModel
import net.garlevel.hbt_wallet.models.ContactInformationModel
import retrofit2.Call
import retrofit2.http.GET

interface CompanyApiClient {
    @GET("CompanyContactDetails")
    fun getCompanyContactDetails(): Call<ContactInformationModel>

    @GET("CompanyBankingDetails")
    fun getCompanyBankingDetails(): Call<CompanyBankDetailModel>
}
