package com.jalnotra.knowledgebox.views.activities;

import com.jalnotra.knowledgebox.models.vos.GameAnnouncementVO;
import com.google.gson.reflect.TypeToken;

/**
 * Captures GameAnnouncementVO as the target type for Gson.fromJson.
 */
public final class GameAnnouncementTypeToken extends TypeToken<GameAnnouncementVO> {}
