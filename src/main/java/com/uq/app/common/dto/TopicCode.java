/*
 * Pairs each home-page topic flag with a display title: 5001 goes with the INHISTORY title, 5002
 * with the RECENT title.
 */
package com.uq.app.common.dto;

public class TopicCode {
	//主页上的主题(topic)合集
		public final static int TOPIC_FLAG_FUNNESTUSER_INHISTORY = 5001;
		public final static int TOPIC_FLAG_FUNNESTUSER_RECENT = 5002;

		public final static String TOPIC_TITLE_FUNNESTUSER_INHISTORY = "最有趣的文";
		public final static String TOPIC_TITLE_FUNNESTUSER_RECENT = "最近最有趣的文";

}
