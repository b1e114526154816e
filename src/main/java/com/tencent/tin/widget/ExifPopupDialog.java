/*
 * Popup dialog that shows camera EXIF fields from a string map in seven text views. The
 * constructor inflates the layout and sizes the window to the screen width minus a margin on each
 * side. showExif fills every view, formats a few values for display and then shows the dialog. Any
 * touch on the dialog cancels it.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.component.widget.BaseDialog;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.StyleIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.DisplayUtil;

import java.util.Map;

public class ExifPopupDialog extends BaseDialog
{
	private View contentView = null;
	TextView makeView;
	TextView modelView;
	TextView focalLengthView;
	TextView fNumberView;
	TextView lensView;
	TextView exposureView;
	TextView isoView;

	public ExifPopupDialog(Context context)
	{
		super(context, StyleIds.ExifPopupTheme);

		contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_exif, null);
		makeView = ((TextView) contentView.findViewById(ViewIds.make));
		modelView = ((TextView) contentView.findViewById(ViewIds.mod));
		focalLengthView = ((TextView) contentView.findViewById(ViewIds.flen));
		fNumberView = ((TextView) contentView.findViewById(ViewIds.fn));
		lensView = ((TextView) contentView.findViewById(ViewIds.lens));
		exposureView = ((TextView) contentView.findViewById(ViewIds.expose));
		isoView = ((TextView) contentView.findViewById(ViewIds.iso));

		setContentView(contentView);

		// Example: a 1080 px screen with a 24 px margin gives a 1032 px window; -2 is
		// WRAP_CONTENT, so the height follows the content.
		int width = DisplayUtil.getScreenWidth() - context.getResources().getDimensionPixelSize(Dimens.exif_popup_window_margin) * 2;
		getWindow().setLayout(width, -2);

		getWindow().setBackgroundDrawableResource(DrawableIds.exif_popup_bg);
	}

	/**
	 * Turns raw EXIF strings into display text. Each parse sits in a try that swallows the
	 * exception, so a value that fails to parse is returned as it came in.
	 */
	private String formatExifValue(String key, String value)
	{
		if (key.equals("ExposureTime"))
			try
			{
				// Example: "0.004" gives 1/0.004 = 250, and adding 0.5 before the int cast rounds
				// to the nearest whole number, so the text is "1/250 s".
				value = "1/" + (int)(0.5D + 1.0F / Float.valueOf(value).floatValue()) + " s";
			}
			catch (Exception ignored)
			{
			}
		else if (key.equals("FNumber"))
			value = "F" + value;
		else if ((key.equals("FocalLength")) && (value.contains("/")))
			try
			{
				// Only a FocalLength that contains '/' reaches here; a plain value passes through
				// with no unit.
				String numerator = value.substring(0, value.indexOf('/'));
				String denominator = value.substring(1 + value.indexOf('/'));
				// Example: "9/2" gives 4.5, which times 100 and cast to int is 450, then divided
				// by 100 is 4.5, shown as "4.5 mm". The int cast truncates to two decimals.
				value = (int)(100.0F * (Float.valueOf(numerator).floatValue() / Float.valueOf(denominator).floatValue())) / 100.0F + " mm";
			}
			catch (Exception ignored)
			{
			}
		return value;
	}

	/**
	 * Writes one field into a view and returns whether the key was present. A missing key and an
	 * empty value both show the placeholder text, but only a missing key returns false.
	 */
	private boolean bindExifField(TextView view, Map<String, String> exif, String key)
	{
		boolean foundField = false;
		if (exif.containsKey(key))
		{
			String exifValue = "无";
			if (!exif.get(key).isEmpty())
			{
				exifValue = exif.get(key);
				exifValue = formatExifValue(key, exifValue);
			}
			view.setText(exifValue);
			foundField = true;
		}
		else
		{
			view.setText("无");
		}
		return foundField;
	}

	public void showExif(Map<String, String> exif)
	{
		// A null or empty map does nothing, and the dialog stays hidden.
		if ((exif != null) && (!exif.isEmpty()))
		{
			// Make is preferred. LensMake is tried only when the Make key is absent, because an
			// empty Make still counts as found.
			if (!bindExifField(makeView, exif, "Make"))
				bindExifField(makeView, exif, "LensMake");
			bindExifField(modelView, exif, "Model");
			bindExifField(focalLengthView, exif, "FocalLength");
			bindExifField(fNumberView, exif, "FNumber");
			bindExifField(lensView, exif, "LensModel");
			bindExifField(exposureView, exif, "ExposureTime");
			bindExifField(isoView, exif, "ISOSpeedRatings");
			show();
		}
	}

	/**
	 * Consumes every touch and cancels the dialog, so a tap anywhere closes it.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		cancel();
		return true;
	}
}
