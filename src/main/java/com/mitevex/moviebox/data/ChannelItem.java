/*
 * Holds one channel entry: text fields, plus lists of related channels and subtitles. Most fields
 * only have getters. The id, title, rating, thumbnail and subtitles also have setters, so those
 * five can be changed after creation. toString prints every field, including the nested lists, for
 * logging.
 */
package com.mitevex.moviebox.data;

import java.util.List;

public class ChannelItem extends Item {

	private String id;
	private String cat_id;
	private String channel_type;
	private String SrcLink;
	private String channel_title;
	private String channel_url;
	private String channel_subtitle;
	/**
	 * The rating, Counter and year fields are strings, so any numeric use has to parse them;
	 * nothing here does.
	 */
	private String channel_rating;
	private String channel_trailer;
	private String quality;
	private String channel_thumbnail;
	private String channel_desc;
	private String Counter;
	private String year;
	/**
	 * There is no setter for related, and nothing in this class initialises either list, so both
	 * can be null.
	 */
	private List<RelatedChannel> related;
	private List<Subtitle> subtitles;

	public String getId() {
		return id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getChannel_type() {
		return channel_type;
	}

	public String getSrcLink() {
		return SrcLink;
	}

	public String getChannel_title() {
		return channel_title;
	}

	public String getChannel_url() {
		return channel_url;
	}

	public String getChannel_subtitle() {
		return channel_subtitle;
	}

	public List<Subtitle> getSubtitles() {
		return subtitles;
	}

	/**
	 * The assignment keeps the caller's list reference rather than a copy, so later changes to
	 * that list show here.
	 */
	public void setSubtitles(final List<Subtitle> subtitles) {
		this.subtitles = subtitles;
	}

	public String getChannel_rating() {
		return channel_rating;
	}

	public String getChannel_trailer() {
		return channel_trailer;
	}

	public String getQuality() {
		return quality;
	}

	public String getChannel_thumbnail() {
		return channel_thumbnail;
	}

	public String getChannel_desc() {
		return channel_desc;
	}

	public String getCounter() {
		return Counter;
	}

	public String getYear() {
		return year;
	}

	public List<RelatedChannel> getRelated() {
		return related;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setChannel_title(String channel_title) {
		this.channel_title = channel_title;
	}
	public void setChannel_rating(String channel_rating) {
		this.channel_rating = channel_rating;
	}
	public void setChannel_thumbnail(String channel_thumbnail) {
		this.channel_thumbnail = channel_thumbnail;
	}

	/**
	 * Fields that were never filled print as null, and the nested lists print through their own
	 * elements' toString.
	 */
	@Override
	public String toString() {
		return "ChannelItem{" +
				"id='" + id + '\'' +
				", cat_id='" + cat_id + '\'' +
				", channel_type='" + channel_type + '\'' +
				", SrcLink='" + SrcLink + '\'' +
				", channel_title='" + channel_title + '\'' +
				", channel_url='" + channel_url + '\'' +
				", channel_subtitle='" + channel_subtitle + '\'' +
				", channel_rating='" + channel_rating + '\'' +
				", channel_trailer='" + channel_trailer + '\'' +
				", quality='" + quality + '\'' +
				", channel_thumbnail='" + channel_thumbnail + '\'' +
				", channel_desc='" + channel_desc + '\'' +
				", Counter='" + Counter + '\'' +
				", year='" + year + '\'' +
				", related=" + related +
				", subtitles=" + subtitles +
				'}';
	}
}
