/*
 * Supplies a fixed catalogue of 124 time zone choices in two matching forms. setTimeZoneData
 * builds a fresh list of TimeZoneEntity rows, each carrying a number, a display label and a GMT
 * offset string. The companion's timeZoneMap maps the same numbers, 0 to 123, to the same offset
 * strings. The number is the shared key, so code holding only a stored number can recover the
 * offset without rebuilding the list. The two tables are kept in parallel by hand, so adding,
 * removing or renumbering a row means editing both in the same way.
 */
package com.bradaza.meetingpost.utils.timezone

import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity

/**
 * Holds no state; an instance is needed only to call setTimeZoneData, while timeZoneMap is reached
 * through the class itself.
 */
class TimeZoneUtil {
    /**
     * Returns a new mutable list on every call, so a caller may sort or trim its copy without
     * affecting later calls or the companion map. Rows are appended in non-decreasing offset
     * order, from GMT-12:00 up to GMT+12:00. Each row's first argument equals its index in the
     * list, so data[i] has number i for i from 0 to 123.
     */
    fun setTimeZoneData(): MutableList<TimeZoneEntity> {
        // ArrayList keeps insertion order, so the order of the add calls below is the order a
        // caller sees.
        val data: MutableList<TimeZoneEntity> = ArrayList()
        // Arguments are positional: the number, the label shown to the user, then the offset text.
        // The number must stay equal to the timeZoneMap key with the same offset; for example, 0
        // and 1 both map to GMT-12:00.
        data.add(TimeZoneEntity(0, "Marshall Islands Eniwetok", "GMT-12:00"))
        data.add(
            TimeZoneEntity(
                1,
                "Marshall Islands Kwajalein", "GMT-12:00"
            )
        )
        // Several labels can share one offset, as 2 and 3 both use GMT-11:00, so the offset alone
        // does not identify a row; only the number does.
        data.add(TimeZoneEntity(2, "Samoa", "GMT-11:00"))
        data.add(TimeZoneEntity(3, "MidwayIsland", "GMT-11:00"))
        data.add(TimeZoneEntity(4, "Hawaii", "GMT-10:00"))
        data.add(TimeZoneEntity(5, "Alaska", "GMT-09:00"))
        data.add(
            TimeZoneEntity(
                6,
                "Pacific Time (US & Canada)", "GMT-08:00"
            )
        )
        data.add(TimeZoneEntity(7, "Tijuana", "GMT-08:00"))
        data.add(TimeZoneEntity(8, "Arizona", "GMT-07:00"))
        data.add(
            TimeZoneEntity(
                9,
                "Mountain Time (US & Canada)", "GMT-07:00"
            )
        )
        data.add(
            TimeZoneEntity(
                10,
                "Central Time (US & Canada)", "GMT-06:00"
            )
        )
        data.add(
            TimeZoneEntity(
                11,
                "Mexico City Tegucigalpa", "GMT-06:00"
            )
        )
        data.add(TimeZoneEntity(12, "Saskatchewan", "GMT-06:00"))
        data.add(TimeZoneEntity(13, "Bogota", "GMT-05:00"))
        data.add(TimeZoneEntity(14, "Lima", "GMT-05:00"))
        data.add(TimeZoneEntity(15, "Quito", "GMT-05:00"))
        data.add(
            TimeZoneEntity(
                16,
                "Eastern Time (US & Canada)", "GMT-05:00"
            )
        )
        data.add(TimeZoneEntity(17, "Indiana (East)", "GMT-05:00"))
        data.add(
            TimeZoneEntity(
                18,
                "Atlantic Time (Canada)", "GMT-04:00"
            )
        )
        data.add(TimeZoneEntity(19, "Caracas", "GMT-04:00"))
        data.add(TimeZoneEntity(20, "La Paz", "GMT-04:00"))
        data.add(TimeZoneEntity(21, "Santiago", "GMT-04:00"))
        // Half-hour offsets keep the same HH:MM text form, so this string reads GMT-03:30 rather
        // than a decimal, and anything parsing these strings has to read the minutes field instead
        // of assuming whole hours.
        data.add(TimeZoneEntity(22, "Newfoundland", "GMT-03:30"))
        data.add(TimeZoneEntity(23, "Brasilia", "GMT-03:00"))
        data.add(TimeZoneEntity(24, "Buenos Aires", "GMT-03:00"))
        data.add(TimeZoneEntity(25, "Georgetown", "GMT-03:00"))
        data.add(TimeZoneEntity(26, "Mid-Atlantic", "GMT-02:00"))
        data.add(TimeZoneEntity(27, "Azores", "GMT-01:00"))
        data.add(TimeZoneEntity(28, "Cape Verde Is.", "GMT-01:00"))
        // A zero offset is written with a plus sign, GMT+00:00. This gives every string the same
        // nine-character shape: GMT, a sign, two-digit hours, a colon and two-digit minutes.
        data.add(TimeZoneEntity(29, "Casablanca", "GMT+00:00"))
        data.add(TimeZoneEntity(30, "Monrovia", "GMT+00:00"))
        data.add(
            TimeZoneEntity(
                31,
                "Greenwich Mean Time: Dublin", "GMT+00:00"
            )
        )
        // The four Greenwich Mean Time rows, 31 to 34, differ only in the city after the colon,
        // and keys 31 to 34 in timeZoneMap all give GMT+00:00.
        data.add(
            TimeZoneEntity(
                32,
                "Greenwich Mean Time: Edinburgh", "GMT+00:00"
            )
        )
        data.add(
            TimeZoneEntity(
                33,
                "Greenwich Mean Time: Lisbon", "GMT+00:00"
            )
        )
        data.add(
            TimeZoneEntity(
                34,
                "Greenwich Mean Time: London", "GMT+00:00"
            )
        )
        // The GMT+01:00 block is the largest, covering numbers 35 through 55, so 21 rows share one
        // offset.
        data.add(TimeZoneEntity(35, "Amsterdam", "GMT+01:00"))
        data.add(TimeZoneEntity(36, "Berlin", "GMT+01:00"))
        data.add(TimeZoneEntity(37, "Bern", "GMT+01:00"))
        data.add(TimeZoneEntity(38, "Rome", "GMT+01:00"))
        data.add(TimeZoneEntity(39, "Stockholm", "GMT+01:00"))
        data.add(TimeZoneEntity(40, "Vienna", "GMT+01:00"))
        data.add(TimeZoneEntity(41, "Belgrade", "GMT+01:00"))
        data.add(TimeZoneEntity(42, "Bratislava", "GMT+01:00"))
        data.add(TimeZoneEntity(43, "Budapest", "GMT+01:00"))
        data.add(TimeZoneEntity(44, "Ljubljana", "GMT+01:00"))
        data.add(TimeZoneEntity(45, "Prague", "GMT+01:00"))
        data.add(TimeZoneEntity(46, "Brussels", "GMT+01:00"))
        data.add(TimeZoneEntity(47, "Copenhagen", "GMT+01:00"))
        data.add(TimeZoneEntity(48, "Madrid", "GMT+01:00"))
        data.add(TimeZoneEntity(49, "Paris", "GMT+01:00"))
        data.add(TimeZoneEntity(50, "Vilnius", "GMT+01:00"))
        data.add(TimeZoneEntity(51, "Sarajevo", "GMT+01:00"))
        data.add(TimeZoneEntity(52, "Skopje", "GMT+01:00"))
        data.add(TimeZoneEntity(53, "Sofija", "GMT+01:00"))
        data.add(TimeZoneEntity(54, "Warsaw", "GMT+01:00"))
        data.add(TimeZoneEntity(55, "Zagreb", "GMT+01:00"))
        // The GMT+02:00 group covers numbers 56 to 66, which is eleven rows.
        data.add(TimeZoneEntity(56, "Minsk", "GMT+02:00"))
        data.add(TimeZoneEntity(57, "Istanbul", "GMT+02:00"))
        data.add(TimeZoneEntity(58, "Athens", "GMT+02:00"))
        data.add(TimeZoneEntity(59, "Bucharest", "GMT+02:00"))
        data.add(TimeZoneEntity(60, "Cairo", "GMT+02:00"))
        data.add(TimeZoneEntity(61, "Harare", "GMT+02:00"))
        data.add(TimeZoneEntity(62, "Pretoria", "GMT+02:00"))
        data.add(TimeZoneEntity(63, "Helsinki", "GMT+02:00"))
        data.add(TimeZoneEntity(64, "Riga", "GMT+02:00"))
        data.add(TimeZoneEntity(65, "Tallinn", "GMT+02:00"))
        data.add(TimeZoneEntity(66, "Israel", "GMT+02:00"))
        data.add(TimeZoneEntity(67, "Riyadh", "GMT+03:00"))
        data.add(TimeZoneEntity(68, "Baghdad", "GMT+03:00"))
        data.add(TimeZoneEntity(69, "Kuwait", "GMT+03:00"))
        data.add(TimeZoneEntity(70, "Moscow", "GMT+03:00"))
        data.add(TimeZoneEntity(71, "Volgograd", "GMT+03:00"))
        data.add(TimeZoneEntity(72, "St. Petersburg", "GMT+03:00"))
        data.add(TimeZoneEntity(73, "Nairobi", "GMT+03:00"))
        // Like the -03:30 entry at number 22, this +03:30 row sits between the whole-hour groups
        // on either side of it, which keeps the list non-decreasing by offset.
        data.add(TimeZoneEntity(74, "Tehran", "GMT+03:30"))
        data.add(TimeZoneEntity(75, "Abu Dhabi", "GMT+04:00"))
        data.add(TimeZoneEntity(76, "Muscat", "GMT+04:00"))
        data.add(TimeZoneEntity(77, "Tbilisi", "GMT+04:00"))
        data.add(TimeZoneEntity(78, "Baku", "GMT+04:00"))
        // GMT+04:30 is a single-row group; the next number, 80, starts GMT+05:00.
        data.add(TimeZoneEntity(79, "Kabul", "GMT+04:30"))
        data.add(TimeZoneEntity(80, "Eekaterinburg", "GMT+05:00"))
        data.add(TimeZoneEntity(81, "Islamabad", "GMT+05:00"))
        data.add(TimeZoneEntity(82, "Karachi", "GMT+05:00"))
        data.add(TimeZoneEntity(83, "Tashkent", "GMT+05:00"))
        // Four rows, 84 to 87, share GMT+05:30.
        data.add(TimeZoneEntity(84, "Bombay", "GMT+05:30"))
        data.add(TimeZoneEntity(85, "Calcutta", "GMT+05:30"))
        data.add(TimeZoneEntity(86, "Madras", "GMT+05:30"))
        data.add(TimeZoneEntity(87, "New Delhi", "GMT+05:30"))
        data.add(TimeZoneEntity(88, "Dhaka", "GMT+06:00"))
        data.add(TimeZoneEntity(89, "Almaty", "GMT+06:00"))
        data.add(TimeZoneEntity(90, "Colombo", "GMT+06:00"))
        data.add(TimeZoneEntity(91, "Bangkok", "GMT+07:00"))
        data.add(TimeZoneEntity(92, "Hanoi", "GMT+07:00"))
        data.add(TimeZoneEntity(93, "Jakarta", "GMT+07:00"))
        data.add(TimeZoneEntity(94, "Beijing", "GMT+08:00"))
        data.add(TimeZoneEntity(95, "Chongqing", "GMT+08:00"))
        data.add(TimeZoneEntity(96, "Hong Kong", "GMT+08:00"))
        data.add(TimeZoneEntity(97, "Urumqi", "GMT+08:00"))
        data.add(TimeZoneEntity(98, "Perth", "GMT+08:00"))
        data.add(TimeZoneEntity(99, "Singapore", "GMT+08:00"))
        data.add(TimeZoneEntity(100, "Taipei", "GMT+08:00"))
        data.add(TimeZoneEntity(101, "Osaka", "GMT+09:00"))
        data.add(TimeZoneEntity(102, "Sapporo", "GMT+09:00"))
        data.add(TimeZoneEntity(103, "Tokyo", "GMT+09:00"))
        data.add(TimeZoneEntity(104, "Seoul", "GMT+09:00"))
        data.add(TimeZoneEntity(105, "Yakutsk", "GMT+09:00"))
        // Numbers 106 and 107 carry GMT+09:30 and fall between the GMT+09:00 and GMT+10:00 groups.
        data.add(TimeZoneEntity(106, "Adelaide", "GMT+09:30"))
        data.add(TimeZoneEntity(107, "Darwin", "GMT+09:30"))
        data.add(TimeZoneEntity(108, "Brisbane", "GMT+10:00"))
        data.add(TimeZoneEntity(109, "Canberra", "GMT+10:00"))
        data.add(TimeZoneEntity(110, "Melbourne", "GMT+10:00"))
        data.add(TimeZoneEntity(111, "Sydney", "GMT+10:00"))
        data.add(TimeZoneEntity(112, "Guam", "GMT+10:00"))
        data.add(TimeZoneEntity(113, "Port Moresby", "GMT+10:00"))
        data.add(TimeZoneEntity(114, "Hobart", "GMT+10:00"))
        data.add(TimeZoneEntity(115, "Vladivostok", "GMT+10:00"))
        data.add(TimeZoneEntity(116, "Magadan", "GMT+11:00"))
        data.add(TimeZoneEntity(117, "Solomon Is.", "GMT+11:00"))
        data.add(
            TimeZoneEntity(
                118,
                "New Caledonia", "GMT+11:00"
            )
        )
        // The final group, 119 to 123, reaches GMT+12:00; no offset beyond the range -12:00 to
        // +12:00 appears in either table.
        data.add(TimeZoneEntity(119, "Wellington", "GMT+12:00"))
        data.add(TimeZoneEntity(120, "Auckland", "GMT+12:00"))
        data.add(TimeZoneEntity(121, "Fiji", "GMT+12:00"))
        data.add(TimeZoneEntity(122, "Kamchatka", "GMT+12:00"))
        data.add(TimeZoneEntity(123, "Marshall Is.", "GMT+12:00"))
        // After 124 adds the returned list has size 124, one more than the highest number, so
        // valid indices and valid numbers both run from 0 to 123.
        return data
    }

    /**
     * Shared through the class rather than an instance, so lookups need no call to
     * setTimeZoneData.
     */
    companion object {
        /**
         * A read-only map from mapOf, keyed by Int. A get for a number outside 0 to 123, such as
         * 124 or -1, returns null, so callers need a fallback. Each value repeats the offset
         * passed for the same number in setTimeZoneData; for example, 74 maps to GMT+03:30 just as
         * list row 74 does, and 100 maps to GMT+08:00 like row 100.
         */
        val timeZoneMap = mapOf(
            0 to "GMT-12:00",
            1 to "GMT-12:00",
            2 to "GMT-11:00",
            3 to "GMT-11:00",
            4 to "GMT-10:00",
            5 to "GMT-09:00",
            6 to "GMT-08:00",
            7 to "GMT-08:00",
            8 to "GMT-07:00",
            9 to "GMT-07:00",
            10 to "GMT-06:00",
            11 to "GMT-06:00",
            12 to "GMT-06:00",
            13 to "GMT-05:00",
            14 to "GMT-05:00",
            15 to "GMT-05:00",
            16 to "GMT-05:00",
            17 to "GMT-05:00",
            18 to "GMT-04:00",
            19 to "GMT-04:00",
            20 to "GMT-04:00",
            21 to "GMT-04:00",
            22 to "GMT-03:30",
            23 to "GMT-03:00",
            24 to "GMT-03:00",
            25 to "GMT-03:00",
            26 to "GMT-02:00",
            27 to "GMT-01:00",
            28 to "GMT-01:00",
            29 to "GMT+00:00",
            30 to "GMT+00:00",
            31 to "GMT+00:00",
            32 to "GMT+00:00",
            33 to "GMT+00:00",
            34 to "GMT+00:00",
            35 to "GMT+01:00",
            36 to "GMT+01:00",
            37 to "GMT+01:00",
            38 to "GMT+01:00",
            39 to "GMT+01:00",
            40 to "GMT+01:00",
            41 to "GMT+01:00",
            42 to "GMT+01:00",
            43 to "GMT+01:00",
            44 to "GMT+01:00",
            45 to "GMT+01:00",
            46 to "GMT+01:00",
            47 to "GMT+01:00",
            48 to "GMT+01:00",
            49 to "GMT+01:00",
            50 to "GMT+01:00",
            51 to "GMT+01:00",
            52 to "GMT+01:00",
            53 to "GMT+01:00",
            54 to "GMT+01:00",
            55 to "GMT+01:00",
            56 to "GMT+02:00",
            57 to "GMT+02:00",
            58 to "GMT+02:00",
            59 to "GMT+02:00",
            60 to "GMT+02:00",
            61 to "GMT+02:00",
            62 to "GMT+02:00",
            63 to "GMT+02:00",
            64 to "GMT+02:00",
            65 to "GMT+02:00",
            66 to "GMT+02:00",
            67 to "GMT+03:00",
            68 to "GMT+03:00",
            69 to "GMT+03:00",
            70 to "GMT+03:00",
            71 to "GMT+03:00",
            72 to "GMT+03:00",
            73 to "GMT+03:00",
            74 to "GMT+03:30",
            75 to "GMT+04:00",
            76 to "GMT+04:00",
            77 to "GMT+04:00",
            78 to "GMT+04:00",
            79 to "GMT+04:30",
            80 to "GMT+05:00",
            81 to "GMT+05:00",
            82 to "GMT+05:00",
            83 to "GMT+05:00",
            84 to "GMT+05:30",
            85 to "GMT+05:30",
            86 to "GMT+05:30",
            87 to "GMT+05:30",
            88 to "GMT+06:00",
            89 to "GMT+06:00",
            90 to "GMT+06:00",
            91 to "GMT+07:00",
            92 to "GMT+07:00",
            93 to "GMT+07:00",
            94 to "GMT+08:00",
            95 to "GMT+08:00",
            96 to "GMT+08:00",
            97 to "GMT+08:00",
            98 to "GMT+08:00",
            99 to "GMT+08:00",
            100 to "GMT+08:00",
            101 to "GMT+09:00",
            102 to "GMT+09:00",
            103 to "GMT+09:00",
            104 to "GMT+09:00",
            105 to "GMT+09:00",
            106 to "GMT+09:30",
            107 to "GMT+09:30",
            108 to "GMT+10:00",
            109 to "GMT+10:00",
            110 to "GMT+10:00",
            111 to "GMT+10:00",
            112 to "GMT+10:00",
            113 to "GMT+10:00",
            114 to "GMT+10:00",
            115 to "GMT+10:00",
            116 to "GMT+11:00",
            117 to "GMT+11:00",
            118 to "GMT+11:00",
            119 to "GMT+12:00",
            120 to "GMT+12:00",
            121 to "GMT+12:00",
            122 to "GMT+12:00",
            123 to "GMT+12:00"
        )
    }
}
