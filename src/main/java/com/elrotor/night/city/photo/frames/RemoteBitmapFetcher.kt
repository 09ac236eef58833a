/*
 * Downloads and decodes a bitmap from url over HttpURLConnection; any exception, from a malformed
 * URL to a failed connection, yields a bundled transparent drawable instead.
 */
package com.elrotor.night.city.photo.frames

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

class RemoteBitmapFetcher internal constructor(val url:String,
														private val activity :PhotoEditorActivity){

	suspend operator fun invoke(): Bitmap? =try{
		var requestUrl:URL = URL(url);
		var conn:HttpURLConnection = requestUrl.openConnection() as HttpURLConnection
		conn.setDoInput(true)
		conn.connect()
		// use closes the stream after decoding; undecodable data gives null, not the fallback.
		conn.getInputStream().use { BitmapFactory.decodeStream(it) };
	}
	catch(_:Exception){
		BitmapFactory.decodeResource(activity.resources, R.drawable.transparent_300x450);
	}
}
