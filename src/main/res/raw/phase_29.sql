CREATE TABLE IF NOT EXISTS nsl_phase (id int(11) NOT NULL, code varchar(10) DEFAULT NULL, name varchar(50) DEFAULT NULL, period_id int(11) DEFAULT NULL, crop_id int(11) DEFAULT NULL, PRIMARY KEY (id));
INSERT INTO nsl_phase (id, code, name, period_id, crop_id) VALUES (1, 'R0', '育苗', 1, 29);
INSERT INTO nsl_phase (id, code, name, period_id, crop_id) VALUES (2, 'R1', '定植', 2, 29);
INSERT INTO nsl_phase (id, code, name, period_id, crop_id) VALUES (3, 'R3', '缓苗', 3, 29);
INSERT INTO nsl_phase (id, code, name, period_id, crop_id) VALUES (4, 'P1', '初花', 4, 29);
INSERT INTO nsl_phase (id, code, name, period_id, crop_id) VALUES (5, 'M1', '根瓜采收', 5, 29);
INSERT INTO nsl_phase (id, code, name, period_id, crop_id) VALUES (6, 'L1', '盛果', 6, 29);
INSERT INTO nsl_phase (id, code, name, period_id, crop_id) VALUES (7, 'L5', '拉秧', 7, 29);
