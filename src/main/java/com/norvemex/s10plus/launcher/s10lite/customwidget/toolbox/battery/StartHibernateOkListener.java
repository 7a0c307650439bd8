/*
 * OK handler of the first-open help dialog shown below API 16. It starts hibernation directly and,
 * unlike the manual path, logs no analytics event.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.DialogInterface;

final class StartHibernateOkListener implements
	DialogInterface.OnClickListener {
        final HibernateStartClickListener listener;

        StartHibernateOkListener(HibernateStartClickListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			listener.activity.startHibernate();
		}
	}
