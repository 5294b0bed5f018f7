/*
 * Handles the pick made in the logo dialog, keyed by the string resource id of the chosen item:
 * change reopens the fragment's image picker, remove asks the grid math object to drop the logo,
 * and any other id is ignored.
 */
package net.norteza.ilauncher.preferences;

import com.golauncher.ip.R;

import iandroid.dialog.OnItemClickListener;

class LogoChoiceListener implements OnItemClickListener {

    final LogoClickListener parent;

    LogoChoiceListener(LogoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int id) {
        switch (id) {
            case R.string.change_logo:
                this.parent.fragment.pickLogoImage();
                break;
            case R.string.remove_logo:
                this.parent.fragment.model.getGridMath().removeLogo();
                break;
        }
    }
}
