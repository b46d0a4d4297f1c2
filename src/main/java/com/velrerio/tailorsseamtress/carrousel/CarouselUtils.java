package com.velrerio.tailorsseamtress.carrousel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CarouselUtils {

	/**
	 * Copies the asset to destPath, unless the file is there and overwrite is false. A failure is
	 * logged, not thrown.
	 */
	public static void copyAsset(Context context, String destPath, String assetName, boolean overwrite) {
		File dest = new File(destPath);
		if (dest.exists() && !overwrite) {
			return;
		}
		try {
			InputStream in = context.getAssets().open(assetName);
			OutputStream out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			Log.e("CarouselUtils", "cannot copy " + assetName + " to " + destPath, e);
		}
	}

	/**
	 * Adds child to parent at width x height with each rule, {verb} or {verb, anchor}, and gives
	 * parent the size parentWidth x parentHeight.
	 */
	public static void addToLayout(RelativeLayout parent, View child, int width, int height, int[][] rules,
			int parentWidth, int parentHeight) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		for (int[] rule : rules) {
			if (rule.length == 1) {
				params.addRule(rule[0]);
			} else {
				params.addRule(rule[0], rule[1]);
			}
		}
		parent.addView(child, params);

		ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
		parentParams.width = parentWidth;
		parentParams.height = parentHeight;
		parent.setLayoutParams(parentParams);
	}

}
