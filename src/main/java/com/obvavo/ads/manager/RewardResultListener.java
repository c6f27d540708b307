package com.obvavo.ads.manager;

import ads.task.RewardListener;

/** Receives the result of a reward video; the same calls as RewardListener. */
public interface RewardResultListener extends RewardListener {
}
