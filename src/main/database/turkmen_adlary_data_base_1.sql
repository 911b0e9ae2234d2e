-- Builds src/main/assets/databases/turkmen_adlary_data_base_1.db, the database that
-- SQLiteAssetHelper copies on first open (see README). Columns 3-4 are language 0 (Russian),
-- 5-6 language 1 (Turkmen); meanings may hold simple HTML, which the details sheet renders.
PRAGMA user_version = 1;

CREATE TABLE turkmen_adlary_db_table (
    id INTEGER PRIMARY KEY,
    like_index INTEGER NOT NULL DEFAULT 0,
    gender_index INTEGER NOT NULL,
    name_ru TEXT NOT NULL,
    meaning_ru TEXT NOT NULL,
    name_tk TEXT NOT NULL,
    meaning_tk TEXT NOT NULL
);

INSERT INTO turkmen_adlary_db_table VALUES
    (1, 0, 0, 'Сердар', 'Полководец, предводитель.', 'Serdar', 'Serkerde, ýolbaşçy.'),
    (2, 0, 1, 'Айгуль', '<b>Лунный цветок</b>: красивая, как луна.', 'Aýgül', '<b>Aý gül</b>: Aý ýaly owadan.'),
    (3, 0, 0, 'Батыр', 'Богатырь, храбрец.', 'Batyr', 'Gahryman, edermen.'),
    (4, 0, 1, 'Марал', 'Лань.', 'Maral', 'Sugun, keýik.'),
    (5, 0, 0, 'Арслан', '<b>Лев</b>: сильный и бесстрашный.', 'Arslan', '<b>Şir</b>: güýçli we gorkusyz.'),
    (6, 0, 1, 'Джерен', 'Джейран, газель.', 'Jeren', 'Jeren, owadan we çeýe.'),
    (7, 0, 0, 'Довлет', 'Счастье, богатство.', 'Döwlet', 'Bagt, baýlyk.'),
    (8, 0, 1, 'Гульнара', 'Цветок граната.', 'Gülnara', 'Nar güli.'),
    (9, 0, 0, 'Мердан', 'Мужественный, отважный.', 'Merdan', 'Mert, gaýratly.'),
    (10, 0, 1, 'Багуль', '<b>Роза</b>.', 'Bägül', '<b>Gyzyl gül</b>.');

CREATE TABLE settings_db_table (
    id INTEGER PRIMARY KEY,
    language_index INTEGER NOT NULL,
    text_size_index INTEGER NOT NULL,
    theme_index INTEGER NOT NULL
);

INSERT INTO settings_db_table VALUES (1, 1, 16, 0);
