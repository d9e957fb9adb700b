package com.bradaza.meetingpost.data.entities

/**
 * Only id, type, resourceEmail and name are non-null; every other field may be null, so readers
 * must handle absence. Flag-like fields are Int? rather than Boolean, and timestamps stay as
 * unparsed strings.
 */
data class RoomEntity(
    val id: Int,
    val type: Int,                     /// 房間類型
    val resourceEmail: String,
    val name: String,                   /// 會議室名稱
    val buildingId: String?,            /// 所屬大樓
    val floor: String?,                 /// 樓層
    val capacity: Int?,                 /// 可容納人數
    val templateName: String?,                 /// 範本名稱
    val logo: String?,
    val isShare: Int?,                  //房間共用狀態
    val isPlayNoEvent: Int?,                    ///  是否開啟無預約自動模板模式
    val playNoEventSetting: String?,            ///  無預約模式，儲存資訊
    val facility: String?,              ///  房間相關設備
    val features: String?,              //可改變 Templete Style
    val button: Int?,                   //房間按鈕狀態
    val showExp: Int?,                  /// 是否開啟會議室驗證
    val playbackId: String?,            ///  模板參數
    val refreshId: Int?,                ///  重新更新模板資訊
    val domain: String?,                ///  logo 位址路徑
    val createdAt: String?,             ///  房間建立時間
    val updatedAt: String?,             ///  房間更新時間
    val deleteItems: Int?,              ///  刪除狀態
    val deletedAt: String?,             ///  最後刪除時間
    val isQuick: Int?,                  ///  是否為臨時會議房間
)
