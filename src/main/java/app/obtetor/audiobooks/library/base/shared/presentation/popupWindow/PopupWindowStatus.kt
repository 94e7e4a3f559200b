/*
 * Maps each popup status to its icon drawable and two color resources used by PopupWindowHandler;
 * every constant uses the same color for the title and the bottom divider line.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.popupWindow

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.obtetor.audiobooks.library.base.R

enum class PopupWindowStatus(@DrawableRes val iconRes: Int,
                             @ColorRes val titleResId: Int,
                             @ColorRes val bottomLineResId: Int) {
    SUCCESS(R.drawable.ic_success_popup, R.color.green_04A979, R.color.green_04A979),
    WARNING(R.drawable.ic_warning_popup, R.color.orange_F57F19, R.color.orange_F57F19),
    ERROR(R.drawable.ic_error_popup, R.color.red_F5194B, R.color.red_F5194B)
}
