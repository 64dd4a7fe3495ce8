package net.garlevel.hbt_wallet.features.voting.composables

/**
 * Empty callback used by the submission successful dialog.
 */
internal object SubmissionDialogNoOp : Function0<Unit> {
    /**
     * Does nothing, so the dialog can be given a callback where no action is wanted.
     */
    override fun invoke() {}
}
