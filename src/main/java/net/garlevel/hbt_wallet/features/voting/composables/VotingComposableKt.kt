package net.garlevel.hbt_wallet.features.voting.composables

// Shared duration for the expansion transition of the voting items.
const val EXPANSTION_TRANSITION_DURATION = 300
