package com.calnovex.cms.topicPlus.view;

/**
 * A screen that publishes a discussion; the answer comes to the listener it passes.
 */
public interface DetailTopicDiscussCommitView {
}
