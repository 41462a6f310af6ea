CREATE TABLE IF NOT EXISTS nsl_period (id int(11) NOT NULL, name varchar(50) DEFAULT NULL, crop_id int(11) DEFAULT NULL, PRIMARY KEY (id));
INSERT INTO nsl_period (id, name, crop_id) VALUES (1, '育苗期', 29);
INSERT INTO nsl_period (id, name, crop_id) VALUES (2, '定植期', 29);
INSERT INTO nsl_period (id, name, crop_id) VALUES (3, '缓苗期', 29);
INSERT INTO nsl_period (id, name, crop_id) VALUES (4, '初花期', 29);
INSERT INTO nsl_period (id, name, crop_id) VALUES (5, '结果期', 29);
INSERT INTO nsl_period (id, name, crop_id) VALUES (6, '盛果期', 29);
INSERT INTO nsl_period (id, name, crop_id) VALUES (7, '拉秧期', 29);
