/*
 * Invoking the object sets the payment method on the view model's recharge state, so it can be
 * passed wherever a no-argument click callback is expected.
 */
package app.ui.components

import com.dalmeren.phantombox.shared.MembershipRechargeViewModel

class PayMethodSelectAction(
    val viewModel: MembershipRechargeViewModel,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // kind 0 picks the first label; every other value, negative ones included, picks the
        // second.
        when (kind) {
            0 -> {
                viewModel.rechargeState.value =
                    viewModel.rechargeState.value.copy(paymentMethod = "支付宝支付")
            }
            else -> {
                viewModel.rechargeState.value =
                    viewModel.rechargeState.value.copy(paymentMethod = "微信支付")
            }
        }
    }
}
