/*
 * Holds one journal entry for display: a title, a description, a thumbnail URL, detail and root
 * URLs, and a publication date that the constructor reformats through Utilitys. The getters return
 * what was stored.
 */
package com.cydevex.app.object;

import android.text.TextUtils;

import com.cydevex.app.utils.Utilitys;

public class JournalMainObject {
	private String image_thumbnail_url = "";
	private String title = "";
	private String description = "";
	private String public_date = "";
	private String detail_url="";
	private String root_url="";
	
	public JournalMainObject(String title,String desc,String pubDate,String url_img,String detailUrl,String rootUrl){

		this.title = title;
		this.description = desc;
		this.image_thumbnail_url = url_img;
		this.detail_url=detailUrl;
		this.root_url=rootUrl;
		// TextUtils.isEmpty is true for null as well as "", so a missing date leaves public_date
		// as "". Otherwise the zone-aware converter runs first, and the plain converter is tried
		// on the same input only if the first one yields an empty result.
		if(!TextUtils.isEmpty(pubDate)){
			this.public_date = Utilitys.convertDateTimeZone(pubDate);
			if(TextUtils.isEmpty(this.public_date)) this.public_date = Utilitys.convertDateTime(pubDate);
		}
	}

	public String getImage_thumbnail_url() {
		return image_thumbnail_url;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPublic_date() {
		return public_date;
	}

	public void setImage_thumbnail_url(String image_thumbnail_url) {
		this.image_thumbnail_url = image_thumbnail_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Stores the value as given, without the conversion the constructor applies.
	 */
	public void setPublic_date(String public_date) {
		this.public_date = public_date;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public String getRoot_url() {
		return root_url;
	}

	public void setRoot_url(String root_url) {
		this.root_url = root_url;
	}
	
}
