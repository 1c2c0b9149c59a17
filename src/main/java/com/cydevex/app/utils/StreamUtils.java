/*
 * Reads an InputStream fully into a String in two ways. convertToString decodes UTF-8 in 1024-char
 * chunks and keeps line breaks. convertInputStreamToString uses the platform default charset and
 * joins lines with no separator. Both return an empty string for a null stream and close the
 * stream they are given.
 */
package com.cydevex.app.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public class StreamUtils {

	public static String convertToString(InputStream stream) throws IOException {
		if(stream != null){
			final int bufferSize = 1024;
			final char[] buffer = new char[bufferSize];
			final StringWriter out = new StringWriter();
			try {
				Reader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"), bufferSize);
				for (;;) {
					int rsz = in.read(buffer, 0, buffer.length);
					if (rsz < 0)
						break;
					out.write(buffer, 0, rsz);
				}
			} finally {
				stream.close();
			}
			return out.toString();
		}
		return "";
	}
	
	
	public static String convertInputStreamToString(InputStream inputStream) throws IOException{
		String result = "";
		if(inputStream != null){			 
			BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
			String line = "";
			try {
				// readLine strips line terminators, so "a\nb" becomes "ab"; an exception ends the
				// loop and keeps the lines read so far.
				while((line = bufferedReader.readLine()) != null)
				{
					result += line;
				}
			} catch (Exception e) {
			}
			inputStream.close();
		}
		return result;
	}
	
}
