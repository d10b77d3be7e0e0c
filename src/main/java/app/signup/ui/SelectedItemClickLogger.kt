/*
 * Logs a debug line under the ChoosePicturesFragment tag and ignores the clicked position.
 */
package app.signup.ui

import app.log.Logs

object SelectedItemClickLogger : Function1<Int?, Unit> {
	override fun invoke(p1: Int?) {
		Logs.broadcaster.setTag("ChoosePicturesFragment")
		Logs.broadcaster.debug("selected item click")
	}
}
