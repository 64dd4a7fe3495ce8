/*
 * Holds the profile, settings, credit card, wallet, guest and billing data of a ReKotlin store as
 * one StateType, and declares the Action classes dispatched to change it. Actions are plain
 * classes with only constructor properties: some carry an input such as a SettingsPostModel or a
 * File, some carry nothing, and others carry a result whose name and type match a field of
 * UserState, such as settingsObject or hasCreditCard. Most results appear as nullable fields, and
 * some also as MutableLiveData holders. Nullable Booleans default to null, so they differ from
 * both true and false until set; didUpdateBillingInformation starts at false instead.
 */
package net.garlevel.hbt_wallet.features.profile.states

import androidx.lifecycle.MutableLiveData
import java.io.File
import net.garlevel.hbt_wallet.models.AddCreditCardModel
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.CompanyBankDetailModel
import net.garlevel.hbt_wallet.models.ContactInformationModel
import net.garlevel.hbt_wallet.models.EventResponseModel
import net.garlevel.hbt_wallet.models.WalletModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel
import net.garlevel.hbt_wallet.models.payments.CreditCardModel
import net.garlevel.hbt_wallet.models.payments.CreditCardWalletResponse
import net.garlevel.hbt_wallet.models.payments.DeleteCreditCardModel
import net.garlevel.hbt_wallet.models.payments.FundFriendModel
import net.garlevel.hbt_wallet.models.payments.WalletDepositModel
import net.garlevel.hbt_wallet.models.user.BillingAddressModel
import net.garlevel.hbt_wallet.models.user.BillingInformationModel
import net.garlevel.hbt_wallet.models.user.SettingsPostModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.models.user.UserSettingsModel
import org.rekotlin.Action
import org.rekotlin.StateType

/**
 * Data class with mostly var fields. equals, hashCode and copy() cover only the constructor
 * parameters, so the LiveData holders are compared and carried into a copy by reference. Plain and
 * version fields also travel with a copy.
 */
data class UserState(
    var settingsVersion: Int = 0,
    val settingsObject: UserSettingsModel? = null,
    var didUpdateSettings: Boolean? = null,
    var userVersion: Int = 0,
    var user: AdjustedUserModel? = null,
    var didSave: EventResponseModel? = null,
    var didRemoveUser: Boolean? = null,
    var contactInformation: ContactInformationModel? = null,
    var hasCreditCard: Boolean? = null,
    var hasRemovedToken: Boolean? = null,
    var hasAddedCreditCard: CreditCardWalletResponse? = null,
    var cardListVersion: Int = 0,
    var cardList: List<CreditCardModel>? = null,
    var companyBankingDetails: List<Pair<String, Any?>>? = null,
    var walletDepositResponse: Boolean? = null,
    var walletBalances: WalletModel? = null,
    var didDeleteCreditCard: Boolean? = null,
    var didDepositFromCreditCardVersion: Int = 0,
    var didDepositFromCreditCard: CreditCardWalletResponse? =
        null,
    val newCardList: List<CreditCardModel>? = null,
    var didMArkCardAsDefault: DefaultCreditCardModel? = null,
    val guests: List<UserProfileModel>? = emptyList(),
    var fundFriendResponse: CreditCardWalletResponse? = null,
    var didMakeWalletDefault: Boolean? = null,
    var billingInformationVersion: Int = 0,
    var didUpdateBillingInformation: Boolean? = false,

    val userLiveData: MutableLiveData<AdjustedUserModel> = MutableLiveData(),
    // The LiveData holders are constructor values like userLiveData, so copy() carries the same
    // holders and a view model that took them from an earlier state still sees what is posted.
    val userMenuLiveData: MutableLiveData<List<MenuModel>> =
        MutableLiveData(),
    val userProfileMainMenuLiveData: MutableLiveData<List<MenuModel>> = MutableLiveData(),
    val userProfileMenuLiveData: MutableLiveData<List<MenuModel>> =
        MutableLiveData(),
    val userWalletLiveData: MutableLiveData<WalletModel> =
        MutableLiveData(),
    val walletBalancesLiveData: MutableLiveData<WalletModel> = MutableLiveData(),
    val companyBankDetailModelLiveData: MutableLiveData<List<Pair<String, Any?>>> = MutableLiveData(),
    val didDepositFromCard: MutableLiveData<CreditCardWalletResponse> = MutableLiveData(),
    val didDepositFromWallet: MutableLiveData<Boolean> = MutableLiveData(),
    val isDepositing: MutableLiveData<Boolean> = MutableLiveData(false),
    val hasRemovedTokenLiveData: MutableLiveData<Boolean> = MutableLiveData(null),
    val didSaveBillingInformation: MutableLiveData<Boolean> = MutableLiveData(),
    val isSavingBillingInformation: MutableLiveData<Boolean> = MutableLiveData(false),
) : StateType {

    // Groups the actions as nested classes named UserState.Actions.X; Actions itself holds no
    // state and is not an Action.
    class Actions {

        /**
         * Carries no payload; being a plain class with no equals override, each dispatched
         * instance is equal only to itself, as with every other action here.
         */
        class RequestMainUserProfileWithPaymentInformation : Action

        //        ----SETTINGS---
        class RequestSettingsModel : Action

        /**
         * The payload type matches UserState.settingsObject, which is a val, so changing that
         * field needs copy() rather than assignment.
         */
        class ReturnSettingsModel(val settingsObject: UserSettingsModel?) : Action

        class UpdateSettings(val settings: SettingsPostModel) : Action

        class DidUpdateSettings(val didUpdateSettings: Boolean) : Action

        //        ----USER PROFILE
        class RequestUserProfile : Action

        class ReturnUserProfile(val user: AdjustedUserModel?) : Action

        /**
         * Carries both the image File and the profile, while SaveProfile carries the profile
         * alone.
         */
        class SaveProfileWithImage(val file: File, val user: UserProfileModel) : Action

        class SaveProfile(val user: UserProfileModel) : Action

        /**
         * The payload is non-null, while UserState.didSave is nullable and starts as null.
         */
        class DidSaveUser(val didSave: EventResponseModel) : Action

        class SaveNewDependent(val dependent: UserProfileModel) : Action

        class UpdateCurrentDependent(val dependent: UserProfileModel) : Action

        /**
         * Has an empty constructor, unlike SaveNewDependent and UpdateCurrentDependent, which each
         * carry a UserProfileModel; UpdateCurrentGuest is empty too.
         */
        class SaveNewGuest() : Action

        class UpdateCurrentGuest() : Action

        class RemoveUser(val userToRemove: UserProfileModel) : Action

        /**
         * didRemoveUser defaults to false when omitted and may also be null, so it can hold three
         * values.
         */
        class DidRemoveUser(val didRemoveUser: Boolean? = false) : Action

        class RequestContactInformation() : Action

        class ReturnContactInformation(val contactInformation: ContactInformationModel?) : Action


        //-----CARDS------
        class RequestUserCreditStatus() : Action

        /**
         * hasCreditCard is a var, so the payload can be changed after the action is built;
         * ReturnCardList.cardList is a var as well.
         */
        class ReturnUserCreditStatus(var hasCreditCard: Boolean) : Action

        class RequestCardList() : Action

        class ReturnCardList(var cardList: List<CreditCardModel>) : Action


        //----FIREBASE---
        class RemoveFcmToken() : Action

        /**
         * The payload is a nullable Boolean, matching UserState.hasRemovedToken and
         * hasRemovedTokenLiveData, which starts holding null.
         */
        class ConfirmTokenRemoved(val hasRemovedToken: Boolean?) : Action

        //----BANKING---
        class AddCeditCard(val card: AddCreditCardModel) : Action

        /**
         * The property name differs from the state field hasAddedCreditCard, though both are typed
         * CreditCardWalletResponse.
         */
        class HasAddedCreditCard(val didAddCard: CreditCardWalletResponse) : Action

        class RequestCompanyBankingDetails : Action

        /**
         * Carries one CompanyBankDetailModel, whereas UserState.companyBankingDetails and
         * companyBankDetailModelLiveData hold a list of String keys paired with nullable values.
         */
        class ReturnCompanyBankingDetails(val companyBankingDetails: CompanyBankDetailModel?) :
            Action

        class PostWalletDeposit(val deposit: WalletDepositModel) : Action

        class WalletPostResult(val walletDepositResponse: Boolean?) : Action

        class RequestWalletBalance() : Action

        /**
         * wallet is nullable; UserState keeps WalletModel in walletBalances,
         * walletBalancesLiveData and userWalletLiveData.
         */
        class ReturnWalletBalance(val wallet: WalletModel?) : Action

        class DeleteCreditCard(val creditCardDeleteModel: DeleteCreditCardModel) : Action

        class DidDeleteCreditCard(val didDelete: Boolean) : Action

        class UpdateBillingInformation(val billingInformation: BillingInformationModel) : Action

        class DidUpdateBillingInformation(val didUpdateBillingInformation: Boolean) : Action

        class DepositFundsFromCreditCard(val deposit: CreditCardDepositModel) : Action

        class DidDepositFromCreditCard(val didDepositFromCreditCard: CreditCardWalletResponse) :
            Action

        /**
         * Carries the card's unique number as a String and an Int position; nothing here checks
         * the position's range.
         */
        class MarkCardAsDefault(val cardUniqueNumber: String, val position: Int) : Action

        class DidMArkCardAsDefault(val didMArkCardAsDefault: DefaultCreditCardModel) : Action

        //----ALL----
        class RequestFilteredGuests(val filters: String) : Action

        /**
         * guests defaults to an empty list, matching the default of UserState.guests, so omitting
         * it gives a different value than passing null.
         */
        class ReturnFilteredGuests(val guests: List<UserProfileModel>? = emptyList()) : Action

        //----FUNDS----
        class FundFriendFromWallet(val model: FundFriendModel) : Action

        /**
         * Takes the same FundFriendModel as FundFriendFromWallet and differs only by class; the
         * nullable response of DidFundFriend matches UserState.fundFriendResponse.
         */
        class FundFriendFromCreditCard(val model: FundFriendModel) : Action

        class DidFundFriend(val fundFriendResponse: CreditCardWalletResponse?) : Action

        //--Make Wallet Default to Credit Card--
        class MakeWalletDefault() : Action

        class DidMakeWalletDefault(val didMakeWalletDefault: Boolean) : Action

        //--Billing--
        class SetBillingInformation(
            val billingAccountHolder: String?,
            val billingAddress: BillingAddressModel?
        ) : Action

        /**
         * Carries a plain success flag with no matching UserState field, unlike
         * DidUpdateBillingInformation; SetBillingInformation above allows either of its parts to
         * be null.
         */
        class DidSetBillingInformation(val success: Boolean) : Action
    }
}
