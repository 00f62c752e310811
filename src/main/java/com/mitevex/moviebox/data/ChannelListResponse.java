package com.mitevex.moviebox.data;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the channel list, which the response carries under the ActionJson key.
 */
public class ChannelListResponse implements Serializable {

	List<ChannelItem> ActionJson;

	public List<ChannelItem> getData() {
		return ActionJson;
	}

	@Override
	public String toString() {
		return "ChannelListResponse{" +
				"ActionJson=" + ActionJson +
				'}';
	}
}
