/*
 * Maps the vote labels YES, NO and ABSTAIN to ids 1 to 3 and back. Any other label or id stands
 * for no vote, and hasVoted accepts only ids 1 to 3.
 */
package net.garlevel.hbt_wallet.features.voting.util

class VoteUtil {
    companion object {
        /**
         * Matching is case-sensitive, so "yes" and null both map to 4.
         */
        fun getVoteIdByString(vote: String?): Int {
            return when(vote) {
                "YES" -> 1
                "NO" -> 2
                "ABSTAIN" -> 3
                else -> 4
            }

        }
        fun getVoteTypeById(voteType: Int): String {
            return when(voteType) {
                1 -> "YES"
                2 -> "NO"
                3 -> "ABSTAIN"
                else -> "Did Not Vote"
            }
        }
        fun hasVoted(voteType: Int): Boolean {
            return voteType == 1 || voteType == 2 || voteType == 3
        }
    }
}
